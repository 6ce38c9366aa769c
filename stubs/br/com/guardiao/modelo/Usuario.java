// Stand-in for the other system's user, which no registry serves.
package br.com.guardiao.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

@Entity
@Table(name = "usuario")
@Audited
public class Usuario implements Serializable {

    @Id
    @Column(name = "usu_documento")
    private String documento;

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }
}
