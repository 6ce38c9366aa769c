// Stand-in for the other system's administrative area, which no registry serves.
package br.com.guardiao.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

@Entity
@Table(name = "area_administrativa")
@Audited
public class AreaAdministrativa implements Serializable {

    @Id
    @Column(name = "are_id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
}
